package cn.teltevex.appsupport.event;

/**
 * RxBus event between the activity screens: stop the running countdown, or refresh the count of
 * people who joined.
 */
public class ActivityEvent {
    private boolean stop;
    private boolean refreshJoinClassPeopleCount;

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public boolean isRefreshJoinClassPeopleCount() {
        return refreshJoinClassPeopleCount;
    }

    public void setRefreshJoinClassPeopleCount(boolean refreshJoinClassPeopleCount) {
        this.refreshJoinClassPeopleCount = refreshJoinClassPeopleCount;
    }
}
