/*
 * Keeps one reference-counted session per thread in a ThreadLocal. obtainSession and
 * getOrBeginSession return the thread's WrappedMap, creating a SessionHandle on first use and
 * counting each acquire. endSession decrements that count and drops the handle at zero. If the
 * thread has no session, endSession throws PersistenceException, so every end must follow a
 * matching obtain or begin.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.core.PersistenceException;

public class SessionManager2 {
    public ThreadLocal<SessionHandle> sessions = new ThreadLocal<>();

    public WrappedMap obtainSession() throws Exception{
        return getOrBeginSession(true);
    }

    public void endSession() throws Exception{
        SessionHandle handle = sessions.get();
        if (handle!= null) {

            if(handle.release()==0){
                sessions.remove();
            }

        } else {
            throw new PersistenceException("Session does not exist");
        }
    }

    /**
     * Replaces any handle this thread already has, starting the new one's count at 1.
     */
    public final WrappedMap beginSession(boolean depthCheck) throws Exception{
        SessionHandle handle = new SessionHandle(depthCheck);
        sessions.set(handle);
        return handle.acquire();
    }

    public WrappedMap getOrBeginSession(boolean depthCheck)  throws Exception{
        SessionHandle session = sessions.get();
        if (session != null) {
            return session.acquire();
        }
        return beginSession(depthCheck);
    }


    public static class SessionHandle{
        public int depth;
        public WrappedMap transaction;

        public SessionHandle(boolean depthCheck){
            this.transaction = new WrappedMap(depthCheck);
        }

        public WrappedMap acquire() {
            if(depth>=0){
                depth++;
            }
            return transaction;
        }

        public int release(){
            return --depth;
        }

    }
}
