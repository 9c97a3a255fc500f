package listener

import android.view.View
import androidx.fragment.app.DialogFragment

/** A sheet's close button (classId 1 on the discount sheet): dismisses the sheet. */
class DiscountCodePolicyDismissListener(val fragment: DialogFragment, val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
