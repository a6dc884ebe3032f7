/*
 * Title-bar click callbacks; implementers must supply back and all four slots.
 */
package net.galrilor.www.listener;

public interface TitleBarListener {
    void onBackClick();

    void onClickSlot5();

    void onClickSlot4();

    void onClickSlot3();

    void onClickSlot2();
}
