package vpnclick

import android.view.View
import com.lanlania.garlador.vpn_bottom_sheet_mo.kid.KidVpnAccessBottomSheetFragment

/** The kids VPN access sheet's secondary action: closes the sheet. */
class KidVpnAccessSecondaryClickListener(private val fragment: KidVpnAccessBottomSheetFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.dismiss()
}
