/*
 * A serializable record of an id with name, kana, romanji and mean text.
 */
package vn.allador.voca.entry;

import java.io.Serializable;

public class VocaEntry implements Serializable {
    public int id;
    public String name;
    public String kana;
    public String romanji;
    public String mean;
}
