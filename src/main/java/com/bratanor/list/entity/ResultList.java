package com.bratanor.list.entity;

/**
 * One page of a list as the server sends it: the items, the total the server holds and whether this
 * page is the last.
 */
public class ResultList<T> {
    private T[] list;
    private int total;
    private boolean isEnd;

    public T[] getList() {
        return list;
    }

    public void setList(T[] list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public static class Builder<T> {
        private final ResultList<T> resultList = new ResultList<>();

        public Builder(T[] list) {
            resultList.list = list;
            resultList.total = list == null ? 0 : list.length;
        }

        public Builder<T> isEnd(boolean isEnd) {
            resultList.isEnd = isEnd;
            return this;
        }

        public ResultList<T> build() {
            return resultList;
        }
    }
}
