/*
 * Stand-in for the Gephi 0.8 toolkit API: a handle for reporting a task's progress.
 */
package org.gephi.utils.progress;

public interface ProgressTicket {
}
