/*
 * Hosts the app's WebView and routes what happens inside it. The fragment is created with a start
 * URL argument, which onCreate passes to the presenter as the home URL. onCreate also registers on
 * the Otto bus named "call" and makes this fragment the JavaScript bridge's caller. onViewCreated
 * configures the WebView with the bridge and the custom clients; the client sends navigation by
 * URL scheme and shows dialogs on load and SSL errors. Calls posted through the bridge stay in a
 * list, and receive permission results, until their completion event arrives on the bus.
 */
package kr.co.beltaro.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.android.support.AndroidSupportInjection;

import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import kr.co.beltaro.BuildConfig;
import kr.co.beltaro.R;
import kr.co.beltaro.app.BaseFragment;
import kr.co.beltaro.app.dialog.DefaultDialogBuilderFactory;
import kr.co.beltaro.contract.BackableContract;
import kr.co.beltaro.contract.WebContract;
import kr.co.beltaro.databinding.FragmentWebBinding;
import kr.co.beltaro.model.event.CallCompleteEvent;
import kr.co.beltaro.util.AppUtils;
import kr.co.beltaro.util.BackPressCloseHandler;
import kr.co.beltaro.util.StringUtils;
import kr.co.beltaro.util.WebUtils;
import kr.co.beltaro.web.WebViewInitializer;
import kr.co.beltaro.web.javascript.ICall;
import kr.co.beltaro.web.javascript.ICaller;
import kr.co.beltaro.web.javascript.JavaScriptBridge;

public class WebFragment extends BaseFragment implements WebContract.View
        , BackableContract.View, ICaller {

    private static final String TAG = "WebFragment";

    private static final String ARG_URL = "url";
    private static final String JAVASCRIPT_BRIDGE_NAME = "bridge";
    /**
     * A file: URL is loaded inside the WebView only when its path starts with this prefix; see
     * isAssetUrl.
     */
    private static final String ASSET_PATH_PREFIX = "/android_asset/";
    @Inject
    WebContract.Presenter presenter;
    @Inject
    JavaScriptBridge javaScriptBridge;
    @Inject
    @Named("call")
    Bus bus;
    /**
     * Created in onAttach only when the context is an Activity, and set back to null in onDetach.
     */
    private BackPressCloseHandler backPressCloseHandler;
    private FragmentWebBinding binding;
    /**
     * Calls in progress: onPostCall adds them and onCallCompleted removes them. The list is
     * created in onCreate.
     */
    private List<ICall> calls;

    /**
     * Both overrides only delegate to super, so alert and confirm dialogs from page script keep
     * the default WebChromeClient behaviour.
     */
    private static class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    }

    /**
     * An inner class rather than a static one, because it reads backPressCloseHandler and calls
     * fragment methods such as startActivity, getActivity and flushCookie.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // CookieManager.flush writes cookies to persistent storage after every finished page
            // load.
            flushCookie();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            Log.e(TAG, "onReceivedError() errorCode: " + errorCode
                    + ", description: " + description
                    + ", failingUrl: " + failingUrl
            );

            // Every listed code blanks the page and asks the user to retry or exit. Any other code
            // reaches default and is only logged.
            switch (errorCode) {
                case WebViewClient.ERROR_AUTHENTICATION:
                case WebViewClient.ERROR_BAD_URL:
                case WebViewClient.ERROR_CONNECT:
                case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                case WebViewClient.ERROR_FILE:
                case WebViewClient.ERROR_FILE_NOT_FOUND:
                case WebViewClient.ERROR_HOST_LOOKUP:
                case WebViewClient.ERROR_IO:
                case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                case WebViewClient.ERROR_REDIRECT_LOOP:
                case WebViewClient.ERROR_TIMEOUT:
                case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                case WebViewClient.ERROR_UNKNOWN:
                case WebViewClient.ERROR_UNSAFE_RESOURCE:
                case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                    // Loading about:blank replaces the WebView's own error page before the dialog
                    // appears.
                    view.loadUrl("about:blank");

                    // One listener serves both buttons. Negative (retry) reloads the failing URL,
                    // positive (exit) kills the app, and any other value does nothing.
                    DialogInterface.OnClickListener listener = (dialogInterface, i) -> {
                        final String refreshUrl;
                        switch (i) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                refreshUrl = failingUrl;
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                AppUtils.forceKillApp(getActivity());
                                return;
                            default:
                                return;
                        }

                        String reloadUrl = refreshUrl;
                        if (refreshUrl.contains("#")) {
                            reloadUrl = refreshUrl.substring(0, refreshUrl.indexOf("#"));
                        }
                        Log.i(TAG, "onReceivedError() refresh url : " + reloadUrl);
                        view.loadUrl(reloadUrl);
                    };
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                    alertBuilder.setMessage("데이터 요청에 실패 하였습니다."
                            + "\n사용중인 네트워크 상태를 확인해주세요.");
                    alertBuilder.setPositiveButton("앱종료", listener);
                    alertBuilder.setNegativeButton("재시도", listener);
                    // The dialog cannot be dismissed with back or by touching outside it, so the
                    // user has to pick retry or exit.
                    alertBuilder.setCancelable(false);
                    alertBuilder.setOnCancelListener(null);
                    alertBuilder.create().show();
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // The message starts with a line chosen by the primary error, or a generic line for an
            // unknown code, and ends with a fixed closing sentence. A null error gives only the
            // closing sentence.
            StringBuilder str = new StringBuilder();
            if (error != null) {
                switch (error.getPrimaryError()) {
                    case SslError.SSL_NOTYETVALID:
                        str.append("이 사이트의 보안 인증서가 아직 유효하지 않습니다.\n");
                        break;
                    case SslError.SSL_EXPIRED:
                        str.append("이 사이트의 보안 인증서가 만료되었습니다.\n");
                        break;
                    case SslError.SSL_IDMISMATCH:
                        str.append("이 사이트의 보안 인증서 ID가 일치하지 않습니다.\n");
                        break;
                    case SslError.SSL_UNTRUSTED:
                        str.append("이 사이트의 보안 인증서는 신뢰할 수 없습니다.\n");
                        break;
                    default:
                        str.append("보안 인증서에 오류가 있습니다.\n");
                        break;
                }
            }
            str.append("안전하지 않은 연결이므로 페이지를 열 수 없습니다.");

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
            alertBuilder.setMessage(str.toString());
            alertBuilder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // SSL처리 취소 메소드 실행 (해당 메소드를 실행하면 웹어뷰는 해당 URL에 접속할 수 없음)
                    handler.cancel();
                }
            });
            alertBuilder.create().show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading: " + url);

            if (backPressCloseHandler != null) {
                backPressCloseHandler.resetBackPressedTime();
            }

            // Checks run in order: tel:, then file: or any URL that WebUtils.checkMappJoinUrl
            // accepts, then http:/https:, then intent:. Any other scheme returns false and the
            // WebView loads it itself. An http URL that checkMappJoinUrl accepts stays in the
            // WebView, because that branch is tested first.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("file:")
                    || WebUtils.checkMappJoinUrl(url)) {
                if (!url.startsWith("file:") || isAssetUrl(url)) {
                    view.loadUrl(url);
                }
                return true;

            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // All other web links open outside the app through ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
                return true;

            } else if (url.startsWith("intent:")) {

                Intent intent = null;

                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    // Intent 형식으로 파싱할 수 없는 url은 처리 불가 메세지를 띄운다.
                    Toast.makeText(getApplicationContext(), "요청을 처리할 수 없습니다.", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // intent의 data url로 이동.
                try {
                    Uri uri = Uri.parse(intent.getDataString());
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                    getActivity().startActivity(viewIntent);
                    return true;

                } catch (Exception e) {
                    Log.e(TAG, "예외발생:shouldOverrideUrlLoading...");

                    // 예외발생시 인스톨 마켓이동
                    try {
                        Uri uri = Uri.parse("market://details?id=" + intent.getPackage());
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                        requireActivity().startActivity(marketIntent);
                        return true;
                    } catch (Exception ex) {
                        // When the market fallback fails as well, control falls through to return
                        // false and the WebView handles the URL.
                        Log.e(TAG, "예외발생:shouldOverrideUrlLoading...");
                    }
                }
            }
            return false;
        }
    }

    public WebFragment() {
        // Required empty public constructor
    }

    private static boolean isAssetUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && path != null
                && path.startsWith(ASSET_PATH_PREFIX)
                && !path.contains("..");
    }

    private void flushCookie() {
        CookieManager.getInstance().flush();

        // Two seconds later it logs whether a cookie exists for BuildConfig.HOST. This check only
        // writes to the log.
        binding.webView.postDelayed(() -> Log.d(TAG
                , "flushCookie: hasCookie="
                        + (CookieManager.getInstance().getCookie(BuildConfig.HOST) != null)), 2000);
    }

    /**
     * Builds the bundle that onCreate reads, with the URL stored under ARG_URL.
     */
    public static Bundle newArguments(@NonNull String url) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        return bundle;
    }

    /**
     * onCreate expects its arguments to come from here or from newArguments.
     */
    public static WebFragment newInstance(@NonNull String url) {
        Bundle bundle = newArguments(url);

        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void prepareCookieSync() {
        // Turns on cookie acceptance in the process-wide CookieManager; called from onCreate,
        // before any page loads.
        CookieManager.getInstance().setAcceptCookie(true);
    }

    private void showDialogAppExit() {
        new DefaultDialogBuilderFactory(getApplicationContext())
                .createDialog(getActivity(), "앱을 종료하시겠습니까?")
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> getActivity().finish())
                .create()
                .show();
    }

    private void startCookieSync() {
    }

    private void stopCookieSync() {
    }

    @Override
    public void hideWebProgress() {
        binding.dim.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void loadUrl(String url) {
        Log.d(TAG, "loadUrl: " + url);

        if (binding.webView == null) {
            return;
        }

        binding.webView.loadUrl(url);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter.ready runs after onCreate has set the view and the home URL, and after
        // onViewCreated has configured the WebView.
        presenter.ready();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        // Injection comes first, as in the splash screen; the back-press handler is built only for
        // an Activity context.
        if (context instanceof Activity) {
            backPressCloseHandler = new BackPressCloseHandler((Activity) context);
        }
        super.onAttach(context);
    }

    @Override
    public boolean onBackPressed() {

        if (binding.webView == null) {
            return false;
        }
        /*
         * 메인 페이지에서 뒤로가기 버튼 동작 설정
         */
        String url = binding.webView.getUrl();
        Log.i(TAG, "onBackPressed() this.Url->" + url);

        // On the main page, back goes to BackPressCloseHandler instead of the history. Elsewhere
        // the WebView steps back through its history, and when there is none it returns false so
        // the host can handle back.
        if (url != null && url.contains("/html/main.html")) {
            backPressCloseHandler.onBackPressed();
            return true;
        } else if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        } else {
            // 웹뷰 내에서 뒤로 갈 페이지가 없으면 처리하지 않은 것으로 반환한다.
            return false;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onCallCompleted(CallCompleteEvent event) {
        Log.d(TAG, "onCallCompleted: ");
        ICall call = event.getCall();
        // Calls are matched with contains and remove, so an event for a call that is not in the
        // list is ignored.
        if (calls.contains(call)) {
            calls.remove(call);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String url = args.getString(ARG_URL);
        presenter.setView(this);
        presenter.setHomeUrl(url);
        // The fragment stays registered until onDestroy, so completion events still arrive while
        // the view does not exist.
        bus.register(this);
        calls = new LinkedList<>();
        // The bridge passes posted calls to onPostCall through this caller.
        javaScriptBridge.setCaller(this);
        prepareCookieSync();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        backPressCloseHandler = null;
    }

    @Override
    public void onErrorPostCall(Throwable throwable) {

        // Errors that arrive after detach are dropped. A throwable with no message shows an empty
        // toast through emptyIfNull.
        if (getActivity() == null) {
            return;
        }

        String errorMessage = throwable.getMessage();

        // 오류 메세지 출력
        Toast.makeText(getApplicationContext(), StringUtils.emptyIfNull(errorMessage), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCookieSync();
        // Matches webView.onResume in onResume, so the WebView is paused and resumed together with
        // the fragment.
        binding.webView.onPause();
    }

    @Override
    public void onPostCall(ICall call) throws Exception {
        // The call is added before call() runs, so a completion event raised inside call() still
        // finds it in the list and removes it.
        calls.add(call);
        // Before call() runs, each call receives this view, the activity, the WebView and the
        // shared bus, so it can act on the page and post its completion event.
        call.setWebContractView(this);
        call.setActivity(getActivity());
        call.setWebView(binding.webView);
        call.setBus(bus);
        call.call(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every pending call gets the same results, whichever call requested the permission.
        for (ICall call : calls) {
            call.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startCookieSync();
        binding.webView.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        // WebViewInitializer settings are applied before the bridge and the clients are attached.
        WebViewInitializer.setting(binding.webView);
        // Page script sees the bridge under the name "bridge"; it is added here, before
        // presenter.ready runs in onActivityCreated.
        binding.webView.addJavascriptInterface(javaScriptBridge, JAVASCRIPT_BRIDGE_NAME);
        binding.webView.setWebViewClient(new MyWebViewClient());
        binding.webView.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    public void showWebProgress() {
        // The dim and the progress bar are shown together here and hidden together by
        // hideWebProgress.
        binding.dim.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }
}
