/*
 * Signs a string by double MD5 with a fixed salt: it hashes the input plus the salt, then hashes
 * the salt plus that uppercase hex digest, returning 32 uppercase hex characters.
 */
package app.util3;

import java.security.MessageDigest;

public abstract class Md5Signer {
	
	static String key="YOUR_SIGN_SALT";
	
	public static String sign(String pwd) {
		StringBuffer sb=new StringBuffer(32);
		StringBuffer bl=new StringBuffer(32);
		try{
			String sub=pwd + key;
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] ret=md.digest(sub.getBytes("utf-8"));
			for (int i = 0; i < ret.length; i++) {
				// OR-ing 0x100 forces three hex digits so the substring keeps a leading zero, e.g.
				// 0x0A becomes 10A then 0A.
				String s=Integer.toHexString(0xFF & ret[i] | 0x100).toUpperCase().substring(1,3);
				sb.append(s);
			}
			
		    String bulk = key + sb.toString();
			byte retBl[] = MessageDigest.getInstance("MD5").digest(bulk.getBytes("utf-8"));
			for ( int i=0; i<retBl.length; i++ ){
				String s=Integer.toHexString(0xFF & retBl[i] | 0x100).toUpperCase().substring(1,3); 
				bl.append(s);
			}
		}catch(Exception e){
			return null;
		}
		return bl.toString();
	}
}
