/*
 * Serializable record of one task's status, type, the task it depends on and when it last ran.
 */
package pure.booster;

import java.io.Serializable;

/**
 * 任务执行状态类
 */
public class TaskMark implements Serializable {
    /**
     * New marks start with status 3 and type 0.
     */
    protected int taskStatus = 3;
    private TaskMark dependTask;
    protected int taskType = 0;
    protected long lastExecuteTime;

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public TaskMark getDependTask() {
        return dependTask;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setLastExecuteTime(long time) {
        lastExecuteTime = time;
    }

    @Override
    public String toString() {
        // dependTask is printed through its own toString, so a chain of dependencies appears in
        // full.
        return "ATaskMark{"
                + "taskStatus=" + taskStatus
                + ", dependTask=" + dependTask
                + ", taskType=" + taskType
                + ", lastExecuteTime=" + lastExecuteTime
                + '}';
    }
}
