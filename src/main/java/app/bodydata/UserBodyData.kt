/*
 * Holds one user's optional body measurements, keyed by a fixed user id, plus a free-text note.
 * Each measurement is a nullable Float where null means not recorded, and hasMeasurements reports
 * whether any of them is set.
 */
package app.bodydata

class UserBodyData(val userId: String) {

    var waist:Float? = null
    var wrist:Float? = null
    var neck:Float? = null
    var note:String? = null
    var hip:Float? = null
    var chest:Float? = null
    var arm:Float? = null
    var shoulder:Float? = null
    var thigh:Float? = null
    var calf:Float? = null
    var ankle:Float? = null
    var knee:Float? = null
    var leftArm:Float? = null
    var rightArm:Float? = null
    var leftThigh:Float? = null
    var rightThigh:Float? = null
    var leftCalf:Float? = null
    var rightCalf:Float? = null

    /**
     * Returns true as soon as any of the seventeen Float fields is non-null. A record holding only
     * a note, or nothing at all, gives false.
     */
    fun hasMeasurements():Boolean{
       return (hip != null
                || chest != null
                || arm != null
                || thigh != null
                || neck != null
                || shoulder != null
                || waist != null
                || calf != null
                || ankle != null
                || wrist != null
                || knee != null
                || leftArm != null
                || rightArm != null
                || leftThigh != null
                || rightThigh != null
                || leftCalf != null
                || rightCalf != null)
    }
}
