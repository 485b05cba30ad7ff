package vn.allador.voca.entry;

import java.io.Serializable;

/**
 * Serializable topic data; heart defaults to -1, the same value TopicRealmEntry.isUnblock reports
 * when no row exists.
 */
public class TopicEntry implements Serializable {
    /*** Số thứ tự của bài tập */
    public int id;

    /*** Name của bài tập */
    public String name;

    /*** Số câu hỏi của bài tập */
    public int questionNumber;

    /*** kana của bài */
    public String kana;

    /*** mean của bài */
    public String mean;

    /*** Thời gian làm bài*/
    public int time;

    /*** Có mở khóa chưa !!??*/
    public boolean isUnlock;

    /*** Còn bao nhiêu trái tim !!??*/
    public int heart = -1;

    /*** Token cho từng bài học*/
    public String token;
}
