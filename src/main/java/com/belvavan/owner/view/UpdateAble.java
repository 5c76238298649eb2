/*
 * Update-check callbacks: an UpdateEntity on success, or an error signal.
 */
package com.belvavan.owner.view;

import com.belvavan.owner.entity.UpdateEntity;

public interface UpdateAble {
    void setUpdate(UpdateEntity update);
    void setError();


}
