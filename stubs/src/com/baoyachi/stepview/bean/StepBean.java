/**
 * Stand-in for StepView's StepBean (not served here): a step's name and state
 * (1 = completed, 0 = current, -1 = not reached).
 */
package com.baoyachi.stepview.bean;

public class StepBean {
    private String name;
    private int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
