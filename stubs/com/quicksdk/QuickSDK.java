/* Stand-in for the host SDK's QuickSDK: it holds the notifiers that the game sets. */
package com.quicksdk;

import com.quicksdk.entity.UserInfo;

public class QuickSDK {
    private static final QuickSDK instance = new QuickSDK();
    private InitNotifier initNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private LogoutNotifier logoutNotifier;

    public static QuickSDK getInstance() {
        return instance;
    }

    public interface InitNotifier {
        void onSuccess();

        void onFailed(String message, String trace);
    }

    public interface PayNotifier {
        void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

        void onCancel(String cpOrderID);

        void onFailed(String cpOrderID, String message, String trace);
    }

    public interface ExitNotifier {
        void onSuccess();

        void onFailed(String message, String trace);
    }

    public interface SwitchAccountNotifier {
        void onSuccess(UserInfo userInfo);
    }

    public interface LogoutNotifier {
        void onSuccess();
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public QuickSDK setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
        return this;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public QuickSDK setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
        return this;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    public QuickSDK setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
        return this;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
        return this;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
        return this;
    }
}
