/*
 * Pairs one question with its answer; both are set once in the constructor and, with no setters,
 * nothing in the class changes them afterwards.
 */
package com.belvavan.owner.owner.entity;

/**
 * 常见问题: one question and its answer.
 */
public class UsualProblemEntity {
    private String problem;
    private String answer;

    public UsualProblemEntity(String problem, String answer) {
        this.problem = problem;
        this.answer = answer;
    }

    public String getProblem() {
        return problem;
    }

    public String getAnswer() {
        return answer;
    }
}
