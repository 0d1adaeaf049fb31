package cn.teltevex.appsupport.event;

/**
 * RxBus event posted after a video exercise question was answered: which question, the student's
 * answer and whether the submit succeeded.
 */
public class VideoExerciseQuestionEvent {
    private String questionID;
    private String studentAnswer;
    private boolean success;

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
