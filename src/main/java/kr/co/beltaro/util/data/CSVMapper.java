package kr.co.beltaro.util.data;

import android.content.res.AssetManager;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kr.co.beltaro.util.StringUtils;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * CSV파일을 객체로 매핑한다.
 */
public class CSVMapper {

    private static final String TAG = "CSVMapper";

    /**
     * CSV파일의 분할 토큰 목록.
     *
     * 주의: 이 SPECIAL_CHARS 토큰을 사용하면 REGEX 토큰이 \\가 앞에 붙습니다.
     */
    private static final char[] SPECIAL_CHARS = {
            '\\', '^', '$', '{', '}', '[', ']', '(', ')', '.', '*', '+', '?', '|', '<', '>', '-', '&'
    };


    /** 모델의 열 이름모음 */
    private SparseArray<String> modelNames;

    /**
     * 각 필드에 대응하는 CSV 열의 인덱스.
     * <code>@CSV</code>가 없는 필드는 -1.
     */
    private int[] indexes;

    /**
     * CSV 파일 분리용 토큰
     */
    private char token;

    /**
     * 주어진 분할 토큰으로 CSVMapper 생성자
     *
     * @param token CSV파일 분리용 토큰
     */
    public CSVMapper(char token) {
        this.token = token;
    }

    /**
     * 모델을 확인합니다.
     *
     * @param clazz 모델의 클래스
     * @param <T>   모델의 종류
     */
    private <T> void checkModel(Class<T> clazz) {
        // The exception is caught at once, so a class without @CSVModel only logs and mapping goes
        // on.
        if (!clazz.isAnnotationPresent(CSVModel.class))  {
            try {
                throw new IllegalStateException(clazz.getName() + "is not a CSVModel.");
            }catch (Exception e){
                Log.e(TAG,"예외발생:checkModel...");
            }
        }
    }

    /**
     * 분할 토큰을 확인합니다.
     */
    private void checkToken() {
        // As in checkModel, a '\0' token only logs; nothing stops the mapping.
        if (token == '\0') {
            try{
                throw new IllegalStateException("Column token is empty.");
            }catch (Exception e){
                Log.e(TAG,"예외발생:checkToken...");
            }
        }
    }

    /**
     * 각 열의 이름의 배열을 생성합니다.
     *
     * @param clazz 모델의 클래스
     * @param <T>   모델의 종류
     */
    private <T> void createModelNameArray(Class<T> clazz) {
        final Field[] fields = clazz.getDeclaredFields();

        final int fieldsLength = fields.length;
        // Keys are positions in getDeclaredFields(), and only @CSV fields are stored. The size of
        // this array is the count that map compares with the header.
        modelNames = new SparseArray<String>(fieldsLength);

        for (int i = 0; i < fieldsLength; ++i) {
            if (!fields[i].isAnnotationPresent(CSV.class)) {
                continue;
            }
            CSV csv = fields[i].getAnnotation(CSV.class);
            String name = csv.name();
            if (StringUtils.isEmpty(name)) {
                // An empty name is only logged and still stored.
                try{
                    throw new IllegalStateException("CSV 필드에 이름이 없습니다.");
                }catch (Exception e){
                    Log.e(TAG,"예외발생:createModelNameArray...");
                }
            }
            modelNames.put(i, name);
        }
    }

    /**
     * 필드와 열 이름의 쌍을 수행하여, 어느 데이터의 어느 열 위치의 데이터를 가져오면 좋은지 찾아 기억시킵니다.
     *
     * @param clazz    모델의 클래스
     * @param columns  열 목록
     * @param <T>      모델의 종류
     */
    private <T> void getFields(Class<T> clazz, ArrayList<String> columns) {
        final int columnSize = columns.size();
        // If the header repeats a name, the later column index replaces the earlier one.
        HashMap<String, Integer> columnIndexes = new HashMap<String, Integer>(columnSize);
        for (int i = 0; i < columnSize; ++i) {
            columnIndexes.put(columns.get(i), i);
        }

        final Field[] fields = clazz.getDeclaredFields();
        final int fieldLength = fields.length;
        // indexes lines up with getDeclaredFields() positions; newObject walks the fields in the
        // same way and reads it by position.
        indexes = new int[fieldLength];
        for (int i = 0; i < fieldLength; ++i) {
            if (!fields[i].isAnnotationPresent(CSV.class)) {
                indexes[i] = -1;
                continue;
            }
            CSV csv = fields[i].getAnnotation(CSV.class);
            // A @CSV name missing from the header makes get return null, and unboxing it to int
            // throws NullPointerException.
            indexes[i] = columnIndexes.get(csv.name());
        }
    }

    /**
     * 문자열 스플리트 및 사용하는 토큰을 가져옵니다.
     *
     * @return 분할 토큰
     */
    private String getSplitRegex() {
        // For example ',' stays "," and '.' becomes "\\.".
        return isTokenSpecial() ? "\\" + String.valueOf(token) : String.valueOf(token);
    }

    /**
     * 이 줄은 분할 토큰으로 끝나는 확인합니다.
     *
     * @param line 검사 행
     * @return 선은 토큰으로 끝나는 true
     */
    private boolean isLineEndWithToken(String line) {
        return line.endsWith(String.valueOf(token));
    }

    /**
     * 분할 토큰을 특수 문자  SPECIAL_CHARS 포함 여부를 확인합니다.
     *
     * @return 분할 토큰을 포함 SPECIAL_CHARS 특수 문자, 그렇지 않으면 false를 true
     */
    private boolean isTokenSpecial() {
        for (char specialChar : SPECIAL_CHARS) {
            if (token == specialChar)
                return true;
        }
        return false;
    }

    /**
     * Method to create object of model type by reflection.
     *
     * @param clazz Class instance of model
     * @param values CSV values
     * @param <T> Type of model
     * @return Object of model
     * @throws IllegalAccessException Illegal access exception by reflection
     * @throws InstantiationException Instantiation exception by reflection
     */
    private <T> T newObject(Class<T> clazz, String[] values)
            throws IllegalAccessException, InstantiationException {
        // The model needs an accessible no-argument constructor.
        T object = clazz.newInstance();
        final Field[] fields = clazz.getDeclaredFields();

        for (int i = 0, fieldsLength = fields.length; i < fieldsLength; ++i) {
            int index = indexes[i];
            if (index == -1) {
                continue;
            }
            Field field = fields[i];
            // Private fields are opened for the write, and their previous access flag is put back
            // afterwards.
            boolean isAccessible = field.isAccessible();
            field.setAccessible(true);
            // index is always below values.length, because map rejects records whose column count
            // differs from the header's.
            String value = values[index];
            Class<?> fieldType = field.getType();
            if (fieldType == Boolean.class) {
                field.set(object, Boolean.parseBoolean(value));
            } else if (fieldType == String.class) {
                // Only String fields get the value as written; fields of other types keep what the
                // constructor set.
                field.set(object, value);
            }
            field.setAccessible(isAccessible);
        }
        return object;
    }

    /**
     * Method to map CSV to objects.
     *
     * @param manager Asset manager of application
     * @param path Path to locate the assets
     * @param clazz Model class
     * @param <T>       Type of model
     * @return model list
     * @throws java.io.IOException IO exception
     */
    public <T> List<T> map(AssetManager manager, String path, Class<T> clazz) throws IOException {
        return map(manager.open(path), clazz);
    }

    /**
     * Method to map CSV to objects.
     *
     * @param source Buffered source type of okio
     * @param clazz Model class
     * @param <T> Type of model
     * @return Model list
     * @throws java.io.IOException IO exception
     */
    public <T> List<T> map(BufferedSource source, Class<T> clazz) throws IOException {
        checkModel(clazz);
        checkToken();

        createModelNameArray(clazz);
        final int modelLength = modelNames.size();

        final String splitRegex = getSplitRegex();
        // An empty source gives null here, and the split below then throws NullPointerException.
        String line = source.readUtf8Line();
        String [] s = line.split(splitRegex);

        Log.d(TAG, "map: " + Arrays.toString(s));

        // The header is split without a limit but records use -1. So a header "a,b," has two
        // columns, while the record "1,2," has three and is rejected.
        ArrayList<String> columns = new ArrayList(Arrays.asList(line.split(splitRegex)));

        final int columnSize = columns.size();
        // Zero only happens when the header is nothing but tokens, e.g. ",,".
        if (columnSize == 0) {
            throw new IOException("Column size is 0.");
        }

        Log.d(TAG, "map: column size is " + columnSize);

        // The number of @CSV fields must equal the header column count exactly, so extra unmapped
        // columns fail.
        if (modelLength != columnSize) {
            throw new IllegalStateException("Column count is not match.");
        }

        getFields(clazz, columns);
        try{
            List<T> list = new ArrayList<T>();

            for (int lineNumber = 1; (line = source.readUtf8Line()) != null; lineNumber++) {
                // The limit of -1 keeps trailing empty fields: "1,," yields three values.
                String[] values = line.split(splitRegex, -1);
                int thisColumnSize = values.length;
                if (thisColumnSize != columnSize) {
                    Log.d(TAG, "map: " + line);
                    throw new IOException("Invalid CSV file. Line("
                            + lineNumber + ") has invalid column size(" + thisColumnSize + "). Column size have to be " + columnSize);
                }
                list.add(newObject(clazz, values));
            }
            return list;
        }catch (Exception e){
            Log.e("err","예외발생:map...");
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }
    /**
     * Method to map CSV to objects.
     *
     * @param inputStream InputStream
     * @param clazz       모델 클래스
     * @param <T>         모델의 종류
     * @return model list
     * @throws java.io.IOException IO exception
     */
    public <T> List<T> map(InputStream inputStream, Class<T> clazz) throws IOException {
        // Every overload ends in the BufferedSource version, which reads the source but does not
        // close it; the Source version closes what it wraps, here the caller's InputStream.
        return map(Okio.source(inputStream), clazz);
    }

    /**
     * Method to map CSV to objects.
     *
     * @param path  CSV file path
     * @param clazz Model class
     * @param <T>   Type of model
     * @return model list
     * @throws java.io.IOException IO exception
     */
    public <T> List<T> map(String path, Class<T> clazz) throws IOException {
        return map(new File(path), clazz);
    }

    /**
     * Method to map CSV to objects.
     *
     * @param file  CSV file
     * @param clazz Model class
     * @param <T>   Type of model
     * @return model list
     * @throws java.io.IOException IO exception
     */
    public <T> List<T> map(File file, Class<T> clazz) throws IOException {
        return map(Okio.source(file), clazz);
    }

    /**
     * Method to map CSV to objects.
     *
     * @param source Source type of okio
     * @param clazz  Model class
     * @param <T>    Type of model
     * @return model list
     * @throws java.io.IOException IO exception
     */
    public <T> List<T> map(Source source, Class<T> clazz) throws IOException {
        try (BufferedSource bufferedSource = Okio.buffer(source)) {
            return map(bufferedSource, clazz);
        }
    }

    /**
     * CSV파일 분리용 토큰을 설정한다 <br>
     * [예: '/'설정시 A/B/C]
     *
     * @param token 새로운 토큰
     */
    public void setTokenColumn(char token) {
        this.token = token;
    }
}
