/*
 * Serializable wrapper whose only state is a SysEngineIformDepId, which carries its whole
 * identity.
 */
package com.galnovan.core.engine.iform.model;

import java.io.Serializable;

/**
 * 零里程表单与数据表单依赖
 */

public class SysEngineIformDep  implements Serializable {


    // Fields    

     private SysEngineIformDepId id;


    // Constructors

    /** default constructor */
    public SysEngineIformDep() {
    }

	/** minimal constructor */
    public SysEngineIformDep(SysEngineIformDepId id) {
        // The id object is stored as passed, so later changes to it show through this wrapper.
        this.id = id;
    }
   


	// Property accessors
    public SysEngineIformDepId getId() {
        return this.id;
    }
    
    public void setId(SysEngineIformDepId id) {
        this.id = id;
    }

}
