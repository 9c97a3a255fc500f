/*
 * Names the two countdown modes; fromString ignores case, maps null to null and any unknown name
 * to END_TIME.
 */
package sdk.main.core.pushmessaging

enum class CountDownType {
    DURATION,
    END_TIME;

    companion object{
        fun fromString(type: String?): CountDownType? {
            return type?.let {
                try{
                    CountDownType.valueOf(it.uppercase())
                }catch (e: IllegalArgumentException){
                   END_TIME
                }
            }
        }
    }
}
