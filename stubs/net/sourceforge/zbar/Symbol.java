package net.sourceforge.zbar;

/** Stand-in for zbar's decoded symbol (the native library is not served): its text. */
public class Symbol {
    public static final int NONE = 0;

    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
