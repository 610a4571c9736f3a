/*
 * Key object built from three Long parts: iform id, dform id and its own id. equals and hashCode
 * both use all three, so two instances with the same values behave as one key in hash-based
 * collections. Any part may be null.
 */
package com.galnovan.core.engine.iform.model;

import java.io.Serializable;

/**
 * SysEngineIformDepId entity.
 */

public class SysEngineIformDepId implements Serializable {

    // Fields    

     private Long iformId;
     private Long dformId;
     private Long id;


    // Constructors

    /** default constructor */
    public SysEngineIformDepId() {
    }

	/** full constructor */
    public SysEngineIformDepId(Long iformId, Long dformId, Long id) {
        this.iformId = iformId;
        this.dformId = dformId;
        this.id = id;
    }
    
    // Property accessors

    public Long getIformId() {
        return this.iformId;
    }
    
    public void setIformId(Long iformId) {
        this.iformId = iformId;
    }

    public Long getDformId() {
        return this.dformId;
    }
    
    public void setDformId(Long dformId) {
        this.dformId = dformId;
    }

    public Long getId() {
        return this.id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
   



   /**
    * Matches when the other object is a SysEngineIformDepId and each pair of parts is either the
    * same reference (covering both null) or both non-null and equal by value. A null on one side
    * only gives false.
    */
   public boolean equals(Object other) {
         if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof SysEngineIformDepId) ) return false;
		 SysEngineIformDepId castOther = ( SysEngineIformDepId ) other; 
         
		 return ( (this.getIformId()==castOther.getIformId()) || ( this.getIformId()!=null && castOther.getIformId()!=null && this.getIformId().equals(castOther.getIformId()) ) )
 && ( (this.getDformId()==castOther.getDformId()) || ( this.getDformId()!=null && castOther.getDformId()!=null && this.getDformId().equals(castOther.getDformId()) ) )
 && ( (this.getId()==castOther.getId()) || ( this.getId()!=null && castOther.getId()!=null && this.getId().equals(castOther.getId()) ) );
   }
   
   /**
    * Starts at 17 and, for each part in order, multiplies by 37 and adds the part's hash (0 for
    * null). Example: parts 1, 2, 3 give 17*37+1=630, 630*37+2=23312, 23312*37+3=862547. Reordering
    * the steps changes every hash.
    */
   public int hashCode() {
         int result = 17;
         
         result = 37 * result + ( getIformId() == null ? 0 : this.getIformId().hashCode() );
         result = 37 * result + ( getDformId() == null ? 0 : this.getDformId().hashCode() );
         result = 37 * result + ( getId() == null ? 0 : this.getId().hashCode() );
         return result;
   }   





}
