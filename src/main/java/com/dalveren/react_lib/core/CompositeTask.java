/*
 * Wraps a group of Task5 objects as one task: dependency calls go to a head task and dependent
 * calls go to a tail task, so outside tasks link to the group's edges rather than to its members.
 * The nested Builder creates empty leading and trailing tasks, wires every appended task between
 * them, and build() stores the pair as head and tail. submit() submits only the head, and the
 * trailing task's cleanup calls complete() on its scheduler.
 */
package com.dalveren.react_lib.core;

public class CompositeTask extends Task5 {
    public Task5 head;
    public Task5 tail;
    
    @Override
    public void addDependency(final Task5 dependency) {
        this.head.addDependency(dependency);
    }
    
    @Override
    public void addDependent(final Task5 dependent) {
        this.tail.addDependent(dependent);
    }
    
    @Override
    public void unlinkDependency(final Task5 dependency) {
        this.head.unlinkDependency(dependency);
    }
    
    @Override
    public void removeDependent(final Task5 dependent) {
        this.tail.removeDependent(dependent);
    }
    
    @Override
    public synchronized void submit() {
        this.head.submit();
    }
    
    /**
     * Cleans the composite itself, then both ends; tasks placed between them are not cleaned here.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        this.head.cleanup();
        this.tail.cleanup();
    }
    
    @Override
    public void execute(final String logTag) {
    }
    
    /**
     * Leaves head and tail null, so the overridden link, submit and cleanup methods throw
     * NullPointerException until both are set.
     */
    public CompositeTask() {
    }
    
    public CompositeTask(final String name) {
        super(name, false);
    }
    
    public static class Builder
    {
        public boolean linked;
        public CompositeTask result;
        public Task5 leading;
        public Task5 trailing;
        public Task5 last;
        public int maxLevel;
        
        public Builder(final String name) {
            super();
            this.linked = false;
            this.maxLevel = 0;
            this.result = new CompositeTask(name);
            System.currentTimeMillis();
            this.leading = new LeadingTask(String.format(NativeCipher.applyKey("5304280503140502", "vwwvwuwvu"), name), false);
            this.trailing = new TrailingTask(String.format(NativeCipher.applyKey("52042A131812", "wwuvvvwwv"), name), false);
        }
        
        public Builder append(final Task5 task) {
            // Keeps the highest waitingCount seen, e.g. tasks with 2 then 5 leave 5; build()
            // copies it to both ends.
            if (task.waitingCount > this.maxLevel) {
                this.maxLevel = task.waitingCount;
            }
            // Leading is linked to the previous task only when the next one arrives, and the final
            // task is linked in build(). Tracing append(A), append(B), build(): A and B each feed
            // trailing, and leading feeds A and B as separate branches.
            if (this.linked && this.last != null) {
                this.leading.addDependent(this.last);
            }
            this.last = task;
            this.linked = true;
            task.addDependent(this.trailing);
            return this;
        }
        
        public Builder prepend(final Task5 task) {
            // Makes the given task a predecessor of the last appended task and detaches it from
            // trailing; clearing linked stops leading from being linked to that last task. With
            // nothing appended, or a null task, this does nothing.
            if (task != null && this.last != null) {
                task.addDependent(this.last);
                this.trailing.unlinkDependency(task);
                this.linked = false;
            }
            return this;
        }
        
        public Builder prependAll(final Task5... tasks) {
            for (final Task5 task : tasks) {
                this.prepend(task);
            }
            return this;
        }
        
        public CompositeTask build() {
            if (this.last != null) {
                if (this.linked) {
                    this.leading.addDependent(this.last);
                }
            }
            else {
                // With no tasks appended, leading feeds trailing directly, so the group still has
                // a path from head to tail.
                this.leading.addDependent(this.trailing);
            }
            this.trailing.waitingCount = (this.leading.waitingCount = this.maxLevel);
            this.result.head = this.leading;
            this.result.tail = this.trailing;
            return this.result;
        }
        
        public static class TrailingTask extends Task5
        {
            public TrailingTask(final String name, final boolean isPinned) {
                super(name, isPinned);
            }
            
            @Override
            public void execute(final String logTag) {
            }
            
            @Override
            public void cleanup() {
                super.cleanup();
                this.scheduler.complete();
            }
        }
        
        public static class LeadingTask extends Task5
        {
            public LeadingTask(final String name, final boolean isPinned) {
                super(name, isPinned);
            }
            
            @Override
            public void execute(final String logTag) {
            }
        }
    }
}
