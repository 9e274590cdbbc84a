/*
 * Converts text to and from a stream of four-character codes using a fixed table of
 * character-to-code pairs. Encoding replaces each character with its code, and decoding cuts the
 * input into four-character chunks and maps each back. In both directions an unmatched unit is
 * dropped, and any exception yields an empty string. encryptData rebuilds the table on every
 * lookup, so cost grows with input length times table size.
 */
package com.sollefen.fifaworldcuprussia.Data;

import java.util.ArrayList;

public class EncText {
    /**
     * For each input character the whole table is scanned, and every entry whose first element
     * equals it adds its code, so "ab" gives eight characters. A character with no entry, such as
     * a space, adds nothing; null input throws inside the try and gives an empty string.
     */
    public static String NormalToComplex(String normalText) {
        String newText = "";
        try {
            for (char c : normalText.toCharArray()) {
                for (String[] s : encryptData()) {
                    if (String.valueOf(c).equals(s[0])) {
                        newText += s[1];
                    }
                }
            }
        } catch (Exception e) {
            newText = "";
        }
        return newText;
    }

    /**
     * Reads chunks at offsets 0, 4, 8 and so on, and appends the character of every entry whose
     * code equals the chunk. Chunk boundaries must line up with the encoder's output, so one
     * dropped or extra character shifts every later chunk. If the length is not a multiple of
     * four, reading past the end throws, and the catch replaces the whole result, decoded chunks
     * included, with an empty string.
     */
    public static String ComplexToNormal(String complexText) {
        String newText = "";
        try {
            for (int i = 0; i < complexText.toCharArray().length; ) {
                // Joins four consecutive characters into the chunk, converting the string to an
                // array again for each one.
                String word = "" + complexText.toCharArray()[i] + complexText.toCharArray()[i + 1] + complexText.toCharArray()[i + 2] + complexText.toCharArray()[i + 3];
                for (String[] s : encryptData()) {
                    if (String.valueOf(s[1]).equals(word)) {
                        newText += s[0];
                    }
                }
                // The index advances by a whole chunk here instead of in the for header.
                i = i + 4;

            }
        } catch (Exception e) {

            newText = "";
        }
        return newText;
    }

    /**
     * Returns a new list on each call; element 0 of each pair is the plain character and element 1
     * its code. An escape sequence in a literal counts as one character, so every code is four
     * characters long.
     */
    private static ArrayList<String[]> encryptData() {
        ArrayList<String[]> data = new ArrayList<>();
        data.add(new String[]{"!", "O`>1"});
        data.add(new String[]{"\"", "O`>2"});
        data.add(new String[]{"#", "O`>;"});
        data.add(new String[]{"$", "qJt+"});
        data.add(new String[]{"%", "n)yF"});
        data.add(new String[]{"&", "|YGk"});
        data.add(new String[]{"'", "Kl;j"});
        data.add(new String[]{"(", "{%tV"});
        data.add(new String[]{")", "q*`5"});
        data.add(new String[]{"*", "16wf"});
        data.add(new String[]{"+", "z*^u"});
        data.add(new String[]{",", "478h"});
        data.add(new String[]{"-", "RaA'"});
        data.add(new String[]{".", "aY7I"});
        data.add(new String[]{"/", "YD$_"});
        data.add(new String[]{"0", "&h\\@"});
        data.add(new String[]{"1", ")g*8"});
        data.add(new String[]{"2", "[2W#"});
        data.add(new String[]{"3", "Lzd:"});
        data.add(new String[]{"4", "9n(%"});
        data.add(new String[]{"5", "j?m@"});
        data.add(new String[]{"6", "E;U?"});
        data.add(new String[]{"7", "HM)V"});
        data.add(new String[]{"8", "kckA"});
        data.add(new String[]{"9", "x:%F"});
        data.add(new String[]{":", "bu7c"});
        data.add(new String[]{";", "`vWn"});
        data.add(new String[]{"<", "4ndJ"});
        data.add(new String[]{"=", "^$?r"});
        data.add(new String[]{">", "T~]k"});
        data.add(new String[]{"?", "ey0^"});
        data.add(new String[]{"@", "7cB<"});
        data.add(new String[]{"A", ",yIn"});
        data.add(new String[]{"B", "RTMS"});
        data.add(new String[]{"C", "l)on"});
        data.add(new String[]{"D", "C's7"});
        data.add(new String[]{"E", "=&RG"});
        data.add(new String[]{"F", "JQ5z"});
        data.add(new String[]{"G", "dfhi"});
        data.add(new String[]{"H", "XB(?"});
        data.add(new String[]{"I", "ZF[{"});
        data.add(new String[]{"J", "D<Q5"});
        data.add(new String[]{"K", "bt1&"});
        data.add(new String[]{"L", "YqaE"});
        data.add(new String[]{"M", "kbJ>"});
        data.add(new String[]{"N", "D'&I"});
        data.add(new String[]{"O", "(8h)"});
        data.add(new String[]{"P", "C{Nk"});
        data.add(new String[]{"Q", "5s3y"});
        data.add(new String[]{"R", "}5\\u"});
        data.add(new String[]{"S", "laeu"});
        data.add(new String[]{"T", "*tV/"});
        data.add(new String[]{"U", "fz.r"});
        data.add(new String[]{"V", ".Omv"});
        data.add(new String[]{"W", ";#N&"});
        data.add(new String[]{"X", "^KOy"});
        data.add(new String[]{"Y", "N__["});
        data.add(new String[]{"Z", "6n\\y"});
        data.add(new String[]{"[", "kY@s"});
        data.add(new String[]{"\\", "T<rO"});
        data.add(new String[]{"]", "i6%I"});
        data.add(new String[]{"^", "F8gY"});
        data.add(new String[]{"_", "^1>'"});
        data.add(new String[]{"`", "N=g*"});
        data.add(new String[]{"a", ">Owx"});
        data.add(new String[]{"b", "X%a("});
        data.add(new String[]{"c", "':};"});
        data.add(new String[]{"d", "aV[P"});
        data.add(new String[]{"e", "bt_M"});
        data.add(new String[]{"f", "e}>g"});
        data.add(new String[]{"g", "/$Iu"});
        data.add(new String[]{"h", "P^E("});
        data.add(new String[]{"i", "j0Xr"});
        data.add(new String[]{"j", "U_wo"});
        data.add(new String[]{"k", "4$=|"});
        data.add(new String[]{"l", "H@9/"});
        data.add(new String[]{"m", "|`b]"});
        data.add(new String[]{"n", "]vS#"});
        data.add(new String[]{"o", "dHpi"});
        data.add(new String[]{"p", "%#Vb"});
        data.add(new String[]{"q", "&wS,"});
        data.add(new String[]{"r", "NUkP"});
        data.add(new String[]{"s", "$?lw"});
        data.add(new String[]{"t", "7M7+"});
        data.add(new String[]{"u", "6t[e"});
        data.add(new String[]{"v", "4qs|"});
        data.add(new String[]{"w", ":qYX"});
        data.add(new String[]{"x", "^y.R"});
        data.add(new String[]{"y", "CF`7"});
        data.add(new String[]{"z", "zM:d"});
        data.add(new String[]{"{", "VxAx"});
        data.add(new String[]{"|", "G~j^"});
        data.add(new String[]{"}", ".`pF"});
        data.add(new String[]{"~", "+nJ&"});
        return data;

    }

}
