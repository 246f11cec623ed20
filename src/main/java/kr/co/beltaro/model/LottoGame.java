/*
 * Holds one six-number Lotto game parsed from a 12-character origin, two digits per number, plus a
 * section index. The constructor parses at once; validate then checks the length, that parsing
 * succeeded and that each number lies in 1 to 45. getNumberString fills numberStrings lazily, one
 * index at a time, from numbers. For example, origin "031224354145" with section 1 gives numbers
 * 3, 12, 24, 35, 41, 45 and section letter B.
 */
package kr.co.beltaro.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.util.StringUtils;

public class LottoGame implements Validate {

    private static final String TAG = "LottoGame";

    public static final int ORIGIN_STRING_LENGTH = 12;
    public static final int GAME_NUMBER_CAPACITY = 6;

    private String origin;
    private int[] numbers;
    private String[] numberStrings; // two-digit, zero-padded forms of numbers
    private int section;  // index shown as a letter from 'A'

    public LottoGame() {
    }

    /**
     * Parsing runs at once. An origin of another length is left unparsed, and a non-numeric pair
     * leaves numbers null; validate then rejects either.
     */
    public LottoGame(String origin, int section) {

        this.origin = origin;
        this.section = section;
        // Both arrays are sized here. With the no-argument constructor they stay null until the
        // setters run, and getNumberString then throws.
        this.numbers = new int[GAME_NUMBER_CAPACITY];
        this.numberStrings = new String[GAME_NUMBER_CAPACITY];

        extractGameNumberList();
    }

    private void extractGameNumberList() {


        // For a bad length, numbers keeps its six zeros rather than becoming null.
        if (origin == null || origin.length() != ORIGIN_STRING_LENGTH) {

            try {
                throw new InvalidModelException("invalid origin.");
            } catch (Exception e) {
                Log.e(TAG,"예외발생:extractGameNumberList...");
            }
            return;
        }

        List<String> numbers = new ArrayList<>();

        // Steps two characters at a time across the origin: i takes 0, 2, ..., 10, giving six
        // pairs.
        for (int i = 0 ; i < ORIGIN_STRING_LENGTH; i += 2) {
            final String str = origin.substring(i, i + 2);
            numbers.add(str);
        }

        for (int i = 0; i < GAME_NUMBER_CAPACITY; i++) {

            try {
                // Integer.valueOf accepts a sign, so a pair "-1" parses to -1 and is left for
                // validate to reject. A pair such as "0a" throws and ends parsing.
                this.numbers[i] = Integer.valueOf(numbers.get(i));

            } catch (final NumberFormatException e) {
                Log.e(TAG,"예외발생:extractGameNumberList...");
                this.numbers = null;
                break;
            }
        }
    }

    public String getNumberString(final int index) {

        // The padded string is made once per index and kept. A later setNumbers does not refresh
        // entries already filled.
        if (StringUtils.isEmpty(this.numberStrings[index])) {
            this.numberStrings[index] = StringUtils.toStringInsertZeroFirst(this.numbers[index], 2);
        }

        return this.numberStrings[index];
    }

    /**
     * Entries stay null until getNumberString has been called for their index.
     */
    public String[] getNumberStrings() {
        return this.numberStrings;
    }

    public int[] getNumbers() {
       return this.numbers;
    }

    public String getOrigin() {

        return origin;
    }

    public int getSection() {

        return section;
    }

    /**
     * Section 0 gives "A" and section 2 gives "C".
     */
    public String getSectionString() {

        char chSection = (char)(this.section + 'A');

        return String.valueOf(chSection);
    }

    public void setNumberStrings(String[] numberStrings) {
        this.numberStrings = numberStrings;
    }

    public void setNumbers(int[] numbers) {
        this.numbers = numbers;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setSection(int section) {
        this.section = section;
    }

    @Override
    public void validate() throws InvalidModelException {

        if (StringUtils.isEmpty(origin)) {
            throw new InvalidModelException("origin is empty.");
        }

        if (origin.length() != ORIGIN_STRING_LENGTH) {
            throw new InvalidModelException("origin length is invalid.");
        }

        if (numbers == null) {
            throw new InvalidModelException("numbers is null.");
        }

        for (final int number : numbers) {

            Log.d(TAG, "validate: " + number + "/" + Arrays.toString(this.numbers));

            // Accepts 1 to 45 inclusive. The zeros left by a bad-length origin never reach here,
            // because the length check above fails first.
            if (number <= 0 || number >= 46) {
                throw new InvalidModelException("invalid number exists. " + number);
            }
        }
    }
}
