/*
 * Callbacks for the count request: nine counts on success, or an error signal.
 */
package com.belvavan.owner.view;

public interface MenuActivityAble {
    void sendCoast(int confirmingCount,int transportingCount,int loadingCount,int revokedCount,int recievedCount,int temporaryCount,int distributeCount,int messageCount,int jobNum);
    void sendError();
}
