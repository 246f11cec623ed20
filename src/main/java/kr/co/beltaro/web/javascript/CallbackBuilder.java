/*
 * Builds the javascript: URL that answers a page callback and loads it into a WebView. Construct
 * it with the function name, optionally set argument and result, then call build or post. The
 * single argument is a JSON string holding result ("success" or "failed") and data, escaped into a
 * single-quoted JavaScript literal.
 */
package kr.co.beltaro.web.javascript;

import android.webkit.WebView;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import kr.co.beltaro.exceptions.InvalidJavascriptCallbackException;
import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.Validate;
import kr.co.beltaro.network.moshi.BooleanYNAdapter;
import kr.co.beltaro.util.StringUtils;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

public class CallbackBuilder<T> implements Validate{
  /**
   * For "onDone" with a successful result and no data, this gives
   * javascript:onDone('{\"result\":\"success\"}'); because Moshi omits the null data.
   */
  private static final String FORMAT_JAVASCRIPT = "javascript:%s('%s');";

  private String functionName;
  private T data;
  private Class<T> type;
  /**
   * Defaults to false, so a reply built without result() reports "failed".
   */
  private boolean successful;

  public CallbackBuilder(String functionName) {
    this.functionName = functionName;
  }

  public CallbackBuilder<T> argument(T data, Class<T> type) {
    this.type = type;
    this.data = data;

    return this;
  }

  /**
   * validate runs first and throws when the function name is empty, so no URL is made without a
   * target.
   */
  public String build() throws InvalidModelException {
    this.validate();

    String javascript = this.toStringArgument(this.data);
    // escape for embedding in a single-quoted JavaScript string literal
    javascript = javascript.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'");

    // The locale does not affect %s, so the output is the same on any device locale.
    return String.format(Locale.getDefault(), FORMAT_JAVASCRIPT, this.functionName, javascript);
  }

  public void post(WebView webView) throws InvalidModelException {
    // WebView methods must run on the UI thread, so post has to be called from there.
    webView.loadUrl(this.build());
  }

  public CallbackBuilder<T> result(boolean result) {
    this.successful = result;

    return this;
  }

  /**
   * Builds a fresh Moshi each time. ArgumentAdapter turns only the qualified result field into its
   * string form, and data is written as the object given.
   */
  String toStringArgument(T object) {
    return new Moshi.Builder()
      .add(new ArgumentAdapter())
      .add(new BooleanYNAdapter())
      .build()
      .adapter(Argument.class)
      .toJson(new Argument(successful, object));
  }

  String toStringData() {
    return new Moshi.Builder()
      .build()
      .adapter(type)
      .toJson(this.data);
  }

  @Override
  public void validate() throws InvalidModelException {
    if (StringUtils.isEmpty(this.functionName)) {
      throw new InvalidJavascriptCallbackException("function name -> " + this.functionName);
    }
  }

  /**
   * Moshi finds the annotated methods by reflection. The qualifier limits them to the result
   * field, so other booleans keep their normal JSON form.
   */
  private class ArgumentAdapter {
    @FromJson
    @ResultSuccessQualifier
    boolean fromJson(String json) {
      return "success".equals(json);
    }

    @ToJson
    String toJson(@ResultSuccessQualifier boolean successful) {
      // True maps to "success" and false to "failed", which is the only result text a page will
      // see.
      return successful ? "success" : "failed";
    }
  }

  /**
   * Lombok generates the constructors and accessors, and toStringArgument uses the package-level
   * all-args constructor.
   */
  @NoArgsConstructor
  @AllArgsConstructor(access = AccessLevel.PACKAGE)
  @EqualsAndHashCode
  @ToString
  private static class Argument {
    @Getter
    @Setter
    @ResultSuccessQualifier
    @Json(name = "result")
    boolean result;

    @Getter
    @Setter
    @Json(name = "data")
    Object data;
  }

  /**
   * Runtime retention is needed so Moshi can read the qualifier by reflection.
   */
  @JsonQualifier
  @Retention(RetentionPolicy.RUNTIME)
  @interface ResultSuccessQualifier {
  }
}
