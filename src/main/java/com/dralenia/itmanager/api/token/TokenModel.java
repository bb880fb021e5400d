/*
 * Holds a parsed token response in public fields named like its keys: the token fields on success,
 * or error and error_description; expires_in is kept as text.
 */
package com.dralenia.itmanager.api.token;

public class TokenModel {

    public String token_type;
    public String expires_in;
    public String access_token;
    public String refresh_token;
    public String scope;

    public String error;
    public String error_description;

}
