package kr.co.beltaro.util.data;

import java.io.IOException;

/**
 * 각 열이 항목으로 구성된 CVS파일을 읽을 수 있는 읽기 클래스
 */
public abstract class CSVFileReader extends FileLineReader {

    private static final String TAG = "CSVFileReader";

    private String splitToken;

    /**
     * CSV파일의 분할 토큰 목록.
     *
     * 주의: 이 SPECIAL_CHARS 토큰을 사용하면 REGEX 토큰이 \\가 앞에 붙습니다.
     */
    private static final char[] SPECIAL_CHARS = {
            '\\', '^', '$', '{', '}', '[', ']', '(', ')', '.', '*', '+', '?', '|', '<', '>', '-', '&'
    };

    /**
     * CSV 파일 분리용 토큰
     */
    private char token;

    /**
     * CSVFileReader 생성자
     *
     * @param token CSV파일 분리용 토큰
     */
    public CSVFileReader(char token) {
        this.token = token;
    }

    /**
     * String.split를 할 때 쓸 정규식 토큰을 리턴합니다.
     *
     * @return 정규식 토큰
     */
    private String getRegexToken() {
        // The escaped form is built on first use, and again after setTokenColumn, and reused for
        // every later line. Regex metacharacters get a leading backslash so split matches the
        // token literally, e.g. '|' becomes "\\|".
        if (splitToken == null)
            splitToken = isSpecialChar() ? "\\" + String.valueOf(token) : String.valueOf(token);
        return splitToken;
    }

    private boolean isSpecialChar() {
        for (char specialChar : SPECIAL_CHARS) {
            if (token == specialChar)
                return true;
        }
        return false;
    }

    /**
     * 시작 첫 줄이 선행되는 메소드
     *  열이름의 등록
     *
     * @param line 첫번째 줄
     * @throws IOException IOException 계열의 예외
     */
    private void onFirstLine(String line) throws IOException {
        // split drops trailing empty strings, so a header made only of tokens such as ",," gives
        // no columns and is rejected. An empty line gives one empty column.
        String[] columns = line.split(getRegexToken());
        if (columns.length == 0) {
            throw new IOException("Column size is 0.");
        }
        onColumnNameInitialized(columns);
    }

    protected abstract void onColumnNameInitialized(String[] columns);

    @Override
    protected void onReadLine(int lineNumber, String value) throws IOException {
        if (lineNumber == 0) {
            onFirstLine(value);
        } else {
            // The negative limit keeps trailing empty fields: "a,b," yields three values.
            String[] values = value.split(getRegexToken(), -1);
            onRecordParsed(values);
        }
    }

    protected abstract void onRecordParsed(String[] values);

    /**
     * CSV파일 분리용 토큰을 설정한다 <br>
     * [예: '/'설정시 A/B/C]
     *
     * @param token 새로운 토큰
     */
    public void setTokenColumn(char token) {
        this.token = token;
        splitToken = null;
    }
}
