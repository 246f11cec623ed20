/*
 * Mutable pair of the pattern DB's MD5 and date, compared by value on both fields, with equals and
 * hashCode built from the same two fields so they stay consistent.
 */
package com.eltenor.appiron.vaccine;

import java.util.Objects;

/**
 * Version of a pattern DB: the MD5 of the DB file and its date (yyyy-MM-dd).
 */
class PatternDbVersion {
    private String md5;
    private String date;

    String getMd5() {
        return md5;
    }

    void setMd5(String md5) {
        this.md5 = md5;
    }

    String getDate() {
        return date;
    }

    void setDate(String date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PatternDbVersion))
            return false;
        PatternDbVersion other = (PatternDbVersion) o;
        // Objects.equals counts two nulls as equal, so two versions with nothing set, as
        // VersionStore returns before any install, are equal.
        return Objects.equals(md5, other.md5) && Objects.equals(date, other.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(md5, date);
    }

    @Override
    public String toString() {
        return "PatternDbVersion{md5=" + md5 + ", date=" + date + "}";
    }
}
