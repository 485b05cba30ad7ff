/*
 * A callback that receives whether a given answer was correct.
 */
package vn.allador.voca.listener;

public interface AnswerListener {
    void answer(boolean isCorrect);
}
