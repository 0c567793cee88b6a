/*
 * Runs a modal preferences panel that edits the three settings the converter reads from the user
 * defaults. openPreference loads the nib, which connects the outlet fields, fills the controls
 * from the stored values and then blocks in a modal loop. Control actions update the in-memory
 * fields while the panel is open; clickOK ends the loop and writes them to the defaults, while
 * clickCancel ends it without saving.
 */
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSCell;
import com.apple.cocoa.application.NSOpenPanel;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSPopUpButton;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSUserDefaults;

public class MyPreference {
	public boolean sameFolderFlag;
	public String saveFolderPath;
	public String imageType;

	public NSPanel prefPanel;
	public NSTextField dirFld;
	public NSButton setButton;
	public NSButton okButton;
	public NSButton cancelButton;
	public NSButton sameFolderCheck;
	public NSPopUpButton typeSelector;

	public void openPreference( Object sender ){
		NSApplication.loadNibNamed( "preferencePanel", this ); // これにより prefPanel へコントロールの取得
		// Must follow the nib load, because loading the settings writes into the panel's controls.
		loadPreference(); // 設定値を読み込む
		// runModalForWindow returns only after clickOK or clickCancel calls stopModal.
		NSApplication.sharedApplication().runModalForWindow( prefPanel );
	}

	public void clickCancel(Object sender){
		prefPanel.close();
		NSApplication.sharedApplication().stopModal();
	} // public void clickCancel(Object sender)


	// 保存処理
	public void clickOK(Object sender){
		prefPanel.close();
		NSApplication.sharedApplication().stopModal();
		// Saving after the loop ends records what the actions collected, taking the folder from
		// the text field.
		savePreference();
	} // public void clickOK(Object sender)


	// 保存フォルダ指定チェックボックスのコントロール
	// 保存フォルダが指定されていない場合はフォルダを選択させる
	public void clickSameFolderCheck(Object sender){
		// The state here is the one after the click, so this runs when the box was just cleared
		// while no folder is set.
		if( sameFolderCheck.state() != NSCell.OnState // 一応チェックがオンになる前に
				&& dirFld.stringValue().equals("") ){
			setSaveDir();
		}

		if( sameFolderCheck.state() != NSCell.OnState &&
				dirFld.stringValue().equals("") ){
			// If the folder is still empty, as when the chooser returned without a choice, the box
			// goes back on so separate-folder mode is not left without a folder.
			sameFolderCheck.setState( NSCell.OnState );
		}

		sameFolderFlag = ( sameFolderCheck.state() == NSCell.OnState );

		if( sameFolderFlag ){
			dirFld.setEnabled( false );
		}else{
			dirFld.setEnabled( true );
		}
	} // public void clickSameFolderCheck( Object sender )


	public void clickSet( Object sender ){
		setSaveDir();
	} // public void clickSet(Object sender)


	// 選択された画像形式を保持
	public void selectImageType(Object sender){
		// Changes only on a pick; otherwise the value from loadPreference is saved back unchanged.
		imageType = typeSelector.titleOfSelectedItem();
	}


	// 設定情報を取得
	public void loadPreference(){
		NSUserDefaults ud = NSUserDefaults.standardUserDefaults();

		sameFolderFlag = ud.booleanForKey( "SameFolderFlag" );
		saveFolderPath = ud.stringForKey( "SaveFolderPath" );
		imageType = ud.stringForKey("ImageType");

		// 初期値の決定
		if( ud.stringForKey( "SameFolderFlag" ) == null ) sameFolderFlag = true;
		if( saveFolderPath == null ) saveFolderPath = "";
		// Without a stored type, the popup's current selection becomes the default.
		if( imageType == null) imageType = typeSelector.titleOfSelectedItem();


		// 読み込んだ設定を画面に反映
		if( sameFolderFlag ){
			sameFolderCheck.setState( NSCell.OnState );
			dirFld.setEnabled( false );
		}else{
			sameFolderCheck.setState( NSCell.OffState );
			dirFld.setEnabled( true );
		}

		// 画像形式設定
		typeSelector.selectItemWithTitle( imageType );

		// 保存フォルダの設定反映
		dirFld.setStringValue( saveFolderPath );
	} // public void loadPreference()


	// 設定情報を保存
	public void savePreference(){
		NSUserDefaults ud = NSUserDefaults.standardUserDefaults();
		// The path is reread from the field, so text typed there directly is saved too.
		saveFolderPath = dirFld.stringValue();
		ud.setBooleanForKey( sameFolderFlag, "SameFolderFlag" );
		ud.setObjectForKey( saveFolderPath, "SaveFolderPath" );
		ud.setObjectForKey( imageType, "ImageType");
	}


	public void setSaveDir(){
		NSOpenPanel op = NSOpenPanel.openPanel();
		op.setCanChooseFiles( false );
		op.setCanChooseDirectories( true );
		op.setResolvesAliases( true );
		op.setAllowsMultipleSelection( false );
		op.setTitle( NSBundle.mainBundle().
				localizedStringForKey( "saveFolderSelectPanelTitle", null, null ) );

		int result = op.runModal();
		// A zero result returns without touching the field or the stored path.
		if( result == 0 ) return;

		// The trailing slash lets the converter append a file name directly to this path.
		dirFld.setStringValue( op.directory() + "/" );
		saveFolderPath = dirFld.stringValue();
	} // public void setSaveDir()

} // public class MyPreference
