package za.co.soltara.bassfishing.ui.buddies
