package kr.co.beltaro.contract;

/**
 * Screens that can consume a back press before their host handles it implement this.
 */
public interface BackableContract {
    interface View {
        /**
         * Intercepts onBackPressed.
         * @return true if not propagation of backPressedEvent, false otherwise
         */
        boolean onBackPressed();
    }
}
