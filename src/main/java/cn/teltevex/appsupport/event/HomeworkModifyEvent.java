package cn.teltevex.appsupport.event;

/**
 * RxBus event posted when the teacher changed a homework while it is open: its upload way (file
 * homework) or its input way (questions typed in).
 */
public class HomeworkModifyEvent {
    private boolean uploadWayModify;
    private boolean inputWayModify;

    public boolean isUploadWayModify() {
        return uploadWayModify;
    }

    public void setUploadWayModify(boolean uploadWayModify) {
        this.uploadWayModify = uploadWayModify;
    }

    public boolean isInputWayModify() {
        return inputWayModify;
    }

    public void setInputWayModify(boolean inputWayModify) {
        this.inputWayModify = inputWayModify;
    }
}
