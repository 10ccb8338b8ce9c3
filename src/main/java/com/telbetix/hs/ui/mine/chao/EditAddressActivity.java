package com.telbetix.hs.ui.mine.chao;

/**
 * The address screen under its former name, kept so EditAddressActivity_ViewBinding compiles.
 */
class EditAddressActivity extends AddressInfoActivity {
}
