package kr.co.beltaro.util.data;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * 데이터 파일을 한 줄씩 읽고 이벤트를 전달하는 추상 클래스
 * 이벤트가 호출되는 순서는 다음과 같다.
 *
 * + 각 줄을 읽을 때마다 onReadLine
 * + 마지막 줄까지 읽은 후 onEOF
 */
public abstract class FileLineReader {

    private static final String TAG = "FileLineReader";

    /**
     * 에셋 파일을 읽는다 <BR>
     *
     * @throws java.io.IOException IOException 계층의 예외
     */
    public void read(AssetManager assets, String fileName) throws IOException {
        // The file name is relative to the assets root.
        try (BufferedSource source = Okio.buffer(Okio.source(assets.open(fileName)))) {
            read(source);
        }
    }

    /**
     * 파일을 읽는 데에는 필요한 동안 이벤트를 통과
     *
     * @param source 버퍼 작업 Okio 라이브러리 오브젝트
     * @throws java.io.IOException IO Exception 계열 예외
     */
    public void read(BufferedSource source) throws IOException {
        String line;
        int lineNumber = 0;
        // readUtf8Line strips the \n or \r\n ending and returns null at end of input. Numbering
        // starts at 0, so subclasses see the first line as 0.
        while ((line = source.readUtf8Line()) != null) {
            onReadLine(lineNumber++, line);
        }
        Log.d(TAG, "read: total read lines... " + lineNumber);
        // onEOF runs only after every line is read; an IOException from onReadLine propagates and
        // skips it.
        onEOF();
    }

    /**
     * 선에서 파일을 읽을 때 이벤트
     *
     * @param lineNumber 라인 번호
     * @param line       레코드
     * @throws IOException IOException 계층의 예외
     */
    protected abstract void onReadLine(int lineNumber, String line) throws IOException;

    /**
     * 파일 읽기가 종료되면 이벤트
     */
    protected abstract void onEOF();

    /**
     * 읽기를 중지하는 프로세스 처리 중에 가져옵니다
     */
    protected abstract void onStopCauseException();

    /**
     * 해당 파일의 총 라인수를 읽으면 이벤트
     */
    protected abstract void onTotalLineComputed(long lines);
}
