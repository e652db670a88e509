package net.sourceforge.zbar;

import java.util.ArrayList;

/** Stand-in for zbar's result set (the native library is not served): the symbols of one scan. */
public class SymbolSet extends ArrayList<Symbol> {
}
