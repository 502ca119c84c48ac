/* Stand-in for the host SDK's game role entity. */
package com.quicksdk.entity;

public class GameRoleInfo {
}
