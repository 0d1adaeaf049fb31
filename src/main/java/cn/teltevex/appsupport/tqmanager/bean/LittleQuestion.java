/*
 * Models a sub-question as a Serializable tree: a LittleQuestion owns a list of SolutionAnswer
 * entries, and each SolutionAnswer owns a list of AnswerStep entries. Each level also carries
 * selection state: the chosen SolutionAnswer, the chosen step list, and a per-step flag. The class
 * stores these three independently and never syncs one from another, so code that changes one must
 * update the others itself. Most string getters turn null into "", and the list getters create and
 * keep an empty ArrayList on first access, so callers can iterate or add without null checks.
 */
package cn.teltevex.appsupport.tqmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 题目的小问对象
 */

public class LittleQuestion implements Serializable {
    private String littleQuestionID;            //小问id
    private String littleQuesionNum;            //小问题号
    private String littleQuesionTopic;          //小问题干
    private String abilityRequire;              //能力要求
    /**
     * Set independently of solutionAnswerList; nothing here checks that the chosen entry is a
     * member of that list.
     */
    private SolutionAnswer selectedSolutionAnswer;            //选中的解答小题

    public SolutionAnswer getSelectedSolutionAnswer() {
        return selectedSolutionAnswer;
    }

    public void setSelectedSolutionAnswer(SolutionAnswer selectedSolutionAnswer) {
        this.selectedSolutionAnswer = selectedSolutionAnswer;
    }

    public String getLittleQuestionID() {
        return littleQuestionID == null ? "" : littleQuestionID;
    }

    public void setLittleQuestionID(String littleQuestionID) {
        this.littleQuestionID = littleQuestionID;
    }

    public String getLittleQuesionNum() {
        return littleQuesionNum == null ? "" : littleQuesionNum;
    }

    public void setLittleQuesionNum(String littleQuesionNum) {
        this.littleQuesionNum = littleQuesionNum;
    }

    public String getLittleQuesionTopic() {
        return littleQuesionTopic == null ? "" : littleQuesionTopic;
    }

    public void setLittleQuesionTopic(String littleQuesionTopic) {
        this.littleQuesionTopic = littleQuesionTopic;
    }

    public String getAbilityRequire() {
        return abilityRequire == null ? "" : abilityRequire;
    }

    public void setAbilityRequire(String abilityRequire) {
        this.abilityRequire = abilityRequire;
    }

    private List<SolutionAnswer> solutionAnswerList;                 //解答小题列表

    /**
     * Creates and stores an empty list when the field is null, so items added to the returned list
     * stay in this object. After setSolutionAnswerList(null), the next call makes a fresh empty
     * list.
     */
    public List<SolutionAnswer> getSolutionAnswerList() {
        if (solutionAnswerList == null) {
            solutionAnswerList = new ArrayList<>();
        }
        return solutionAnswerList;
    }

    public void setSolutionAnswerList(List<SolutionAnswer> solutionAnswerList) {
        this.solutionAnswerList = solutionAnswerList;
    }

    /**
     * 解答小题
     */
    public static class SolutionAnswer implements Serializable {
        private String solutionAnswerID;          //解答小题id
        private List<AnswerStep> answerStepList;  //解答步骤列表
        /**
         * Kept apart from answerStepList and from each step's isSelected flag; changing one leaves
         * the others as they were.
         */
        private List<AnswerStep> selectedAnswerStepList; //选中的步骤列表

        /**
         * Uses the same lazy creation as getAnswerStepList, and the list returned is the stored
         * one, so adding to it changes this object.
         */
        public List<AnswerStep> getSelectedAnswerStepList() {
            if (selectedAnswerStepList == null) {
                selectedAnswerStepList = new ArrayList<>();
            }
            return selectedAnswerStepList;
        }

        public void setSelectedAnswerStepList(List<AnswerStep> selectedAnswerStepList) {
            this.selectedAnswerStepList = selectedAnswerStepList;
        }

        /**
         * Unlike the other string getters in this file, this returns null rather than "" when
         * unset.
         */
        public String getSolutionAnswerID() {
            return solutionAnswerID;
        }

        public void setSolutionAnswerID(String solutionAnswerID) {
            this.solutionAnswerID = solutionAnswerID;
        }

        public List<AnswerStep> getAnswerStepList() {
            if (answerStepList == null) {
                answerStepList = new ArrayList<>();
            }
            return answerStepList;
        }

        public void setAnswerStepList(List<AnswerStep> answerStepList) {
            this.answerStepList = answerStepList;
        }

        /**
         * 解答步骤
         */
        public static class AnswerStep implements Serializable {
            private String stepID;        //步骤ID
            private String stepKnowledgePoint;   //步骤知识点
            private String stepContent;  //小题解答步骤
            /**
             * Held as text, and the getter gives "" when it is unset, so code that parses it must
             * handle the empty case rather than assume a number.
             */
            private String stepScore;    //步骤分数

            public String getStepScore() {
                return stepScore == null ? "" : stepScore;
            }

            public void setStepScore(String stepScore) {
                this.stepScore = stepScore;
            }

            public String getStepID() {
                return stepID == null ? "" : stepID;
            }

            public void setStepID(String stepID) {
                this.stepID = stepID;
            }

            public String getStepContent() {
                return stepContent == null ? "" : stepContent;
            }

            public void setStepContent(String stepContent) {
                this.stepContent = stepContent;
            }

            public String getStepKnowledgePoint() {
                return stepKnowledgePoint == null ? "" : stepKnowledgePoint;
            }

            public void setStepKnowledgePoint(String stepKnowledgePoint) {
                this.stepKnowledgePoint = stepKnowledgePoint;
            }

            /**
             * Defaults to false and is only a per-step flag; setting it does not add the step to
             * selectedAnswerStepList.
             */
            private boolean isSelected;  //该步骤是否是选中状态

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
