/*
 * A serializable holder for a single image URL string.
 */
package vn.allador.voca.entry;

import java.io.Serializable;

public class QuestionEntry implements Serializable {
    public String imgUrl;
}
