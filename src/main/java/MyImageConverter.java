/*
 * Converts a dropped image file into the format chosen in the user defaults and logs progress in a
 * text view. applicationOpenFile passes each path to convertImage, which reloads the defaults,
 * builds the output location through saveFileURL, replaceExtension and extensionForType, and gets
 * the encoder constant from fileTypeConstantForType. The public fields hold the defaults as last
 * loaded, and statusFld must be connected before any conversion runs.
 */
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSBitmapImageRep;
import com.apple.cocoa.application.NSTextView;
import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSData;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSPathUtilities;
import com.apple.cocoa.foundation.NSUserDefaults;

import java.net.URL;

public class MyImageConverter {

	public boolean sameFolderFlag;
	public String saveFolderPath;
	public String imageType;

	public NSTextView statusFld;

	// アプリケーションが起動後イメージファイルがドロップされた時の処理
	public boolean applicationOpenFile(NSApplication app, String fPath) {
		// The file counts as opened only when convertImage wrote the converted data.
		return convertImage(fPath);
	}

	public boolean applicationDidFinishLaunching(NSNotification aNotification) {
		return true;
	}


	// 設定情報を取得
	public void loadPreference() {
		NSUserDefaults ud = NSUserDefaults.standardUserDefaults();

		// booleanForKey gives false for a missing key, so the null check on the string lookup
		// below is what makes same-folder output the default.
		sameFolderFlag = ud.booleanForKey( "SameFolderFlag" );
		saveFolderPath = ud.stringForKey( "SaveFolderPath" );
		imageType = ud.stringForKey("ImageType");

		// 初期値の決定
		if( ud.stringForKey( "SameFolderFlag" ) == null ) sameFolderFlag = true;
		if( saveFolderPath == null ) saveFolderPath = "";
		if( imageType == null) imageType = "PNG";
	}


	// 画像変換メイン処理部
	public boolean convertImage( String imgPath ) {
		boolean isSuccessful = false;
		// Reloading at every conversion picks up settings saved from the preference panel since
		// the previous drop.
		loadPreference();

		NSData newData; // 変換後データ

		// ファイルを読み込み
		URL fileURL = NSPathUtilities.URLWithPath(imgPath);
		// The target is worked out before decoding, so the status lines name it even when the
		// conversion fails.
		URL newFileURL = saveFileURL(imgPath);
		String newFileName = NSPathUtilities.lastPathComponent(NSPathUtilities.pathFromURL(newFileURL));

		writeStatus( NSPathUtilities.lastPathComponent(imgPath) + " start converting..." );

		// 変換作業
		try {
			// The source is decoded, encoded as TIFF and decoded again, so the final encoder
			// starts from a bitmap built from TIFF data.
			NSBitmapImageRep bitmap = new NSBitmapImageRep( new NSData(fileURL) );
			newData = bitmap.TIFFRepresentation();
			bitmap = new NSBitmapImageRep(newData);
			NSDictionary propertiesDict = new NSDictionary();

			// 画像形式定数を取得
			int fileType = fileTypeConstantForType( imageType );

			// 指定タイプのファイルで保存
			if( fileType != NSArray.NotFound ) {
				// Reached only for a known type; for any other type nothing is written and
				// isSuccessful stays false.
				newData = bitmap.representationUsingType( fileType, propertiesDict );
				isSuccessful = newData.writeToURL(newFileURL, true);
			}
		} catch( RuntimeException e ) {}

		// 完了処理
		if( isSuccessful ){
			// A runtime exception while reading, decoding or writing is caught above and ends here
			// as an Error line.
			writeStatus( newFileName + " Done.");
		}else{
			writeStatus( newFileName + " Error.");
		}

		return isSuccessful; // 正常に処理が終了した場合は true
	} // public boolean convertImage( String imgPath )


	// 変換後ファイルの情報
	public URL saveFileURL( String imgPath ) {

		// With type PNG, /a/pic.jpg becomes /a/pic.png, or /out/pic.png when saveFolderPath is
		// /out/; the folder is joined by plain concatenation, so it must end with a separator.
		if( sameFolderFlag ) {
			return NSPathUtilities.URLWithPath(
				replaceExtension(imgPath, extensionForType(imageType) ));
		} else {
			String fileName = NSPathUtilities.lastPathComponent(
				replaceExtension(imgPath, extensionForType(imageType) ));
			return NSPathUtilities.URLWithPath( saveFolderPath + fileName );
		}
	} // public URL saveFileURL( String imgPath )

	// 拡張子を変換する
	public String replaceExtension(String srcPath, String extension){
		String tempPath = NSPathUtilities.stringByDeletingPathExtension(srcPath);
		return NSPathUtilities.stringByAppendingPathExtension(tempPath, extension);
	}


	// タイプと拡張子の対応させ対応ファイル名を返す
	public String extensionForType(String type){
		// Keys and extensions pair by position; an unknown type gives null from objectForKey.
		String[] key = { "PNG", "JPEG", "TIFF" };
		String[] extList = { "png", "jpg", "tiff" };
		NSDictionary dict = new NSDictionary( extList, key );
		return (String)dict.objectForKey(type);
	} // public String extensionForType(String type)


	public int fileTypeConstantForType(String type){
		// 画像形式と定数の対応 (PNG, JPEG, TIFF)
		String[] key = { "PNG", "JPEG", "TIFF" };
		// Each constant sits at the index of its type name, so JPEG at index 1 yields 3.
		int[] fileType = { 4, 3, 0 };

		// jsのindexOfと同様の処理
		NSArray array = new NSArray( key );
		int index = array.indexOfObject( type );
		// An unknown type comes back as NSArray.NotFound, which is passed on as the marker
		// convertImage checks.
		if ( index == NSArray.NotFound ) {
			return NSArray.NotFound;
		}
		return fileType[index];
	} // public int fileTypeConstantForType


	// ステータスメッセージの表示
	public void writeStatus( String status ){
		// A null status clears the view instead of appending.
		if( status == null ){
			statusFld.setString( "" );
			return;
		}

		statusFld.setString( statusFld.string() + status + "\n" );

		// Redraws the view at once so each appended line becomes visible.
		statusFld.display();
	} // public void writeStatus( String status )


} // public class MyImageConverter
