// Stand-in for an outside library (com.jaydenxiao.common MVP base) that no registry serves for this API; written from its callers.
package com.jaydenxiao.common.base;

/** Marker for the models of the MVP screens. */
public interface BaseModel {
}
