/*
 * Holds one FAQ entry: a title, an answer that FaqAdapter renders as HTML, and a sort position.
 * compareTo orders entries by position ascending, so an item with order 1 sorts before one with
 * order 3.
 */
package com.nordaza.record.screen.adapter;

public class FaqItem implements Comparable<FaqItem>{
    private String title;
    private String answer;
    private int order;

    public FaqItem(String title, String answer, int order) {
        this.title = title;
        this.answer = answer;
        this.order = order;
    }

    @Override
    public int compareTo(FaqItem item) {
        return Integer.compare(this.getOrder(), item.getOrder());
    }

    public String getAnswer() {
        return answer;
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }
}
