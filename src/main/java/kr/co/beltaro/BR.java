/*
 * Integer ids for twelve bindable properties, dense from 0 to 11; InnerBrLookup in
 * DataBinderMapperImpl maps each id back to this same name, so both tables must stay in step.
 */
package kr.co.beltaro;

public class BR {
  public static final int _all = 0;

  public static final int historyDate = 1;

  public static final int historyMode = 2;

  public static final int holder = 3;

  public static final int isChecked = 4;

  public static final int lotteryAnnuity = 5;

  public static final int lotteryLotto = 6;

  public static final int lotteryViewHolder = 7;

  public static final int lottoGame = 8;

  public static final int presenter = 9;

  public static final int sectionViewHolder = 10;

  public static final int sectorColor = 11;
}
