package qs921.deepsea.util;

/** One saved account of the local user table. */
public final class AccountInfo {
	/**
	 * These are the name and pwd columns of one row in DbUtil's user table.
	 */
	public String name;
	public String pwd;
}
