package common;

/**
 * The owner of a task that does nothing (TaskRunner 29 and the default): the task only checks
 * that the owner is not null.
 */
public class NoOpOwner {
}
