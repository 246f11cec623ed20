package kr.co.beltaro.util.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Model annotation for CSV mapper.<br>
 * <br><br>
 * [예]<br>
 * <code>@CSVModel</code><br>
 * public class LottoNumbers{
 * <br>
 * public LottoNumbers() {
 * <br>
 * }
 * <br>
 * <br>
 * @CSV(name = "nachSnBtwnAmt")<br>
 * private String nextRoundPayoffs;<br>
 * ...<br>
 * }
 *
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CSVModel {
}
