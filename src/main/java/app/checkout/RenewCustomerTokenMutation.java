/*
 * Builds query text from one stored string in two forms. d writes a customerAccessTokenRenew
 * mutation that selects userErrors with field and message, and customerAccessToken with
 * accessToken and expiresAt. h writes a Blog field whose arguments come from an
 * ArticlesQueryBuilder made from the same string, then appends a closing brace.
 */
package app.checkout;

import app.handlers.ArticlesQueryBuilder;

public final class RenewCustomerTokenMutation implements ca.o_2.w7_2, ca.o_2.z7_2 {

    public final String token;

    public RenewCustomerTokenMutation(String str) {
        this.token = str;
    }

    @Override
    public final void d(ca.o_2.v7_2 mutation) {
        String str = this.token;
        mutation.b("customerAccessTokenRenew");
        StringBuilder argsBuilder = mutation.a;
        argsBuilder.append("(customerAccessToken:");
        // A null token throws NullPointerException at toString(), after the field name and the
        // argument opening have been written.
        fa.g_2.a(argsBuilder, str.toString());
        mutation.a.append(')');
        mutation.a.append('{');
        StringBuilder fieldsBuilder = mutation.a;
        fieldsBuilder.append("userErrors");
        fieldsBuilder.append('{');
        fieldsBuilder.append("field").append(',');
        fieldsBuilder.append("message");
        fieldsBuilder.append('}');
        fieldsBuilder.append(',');
        fieldsBuilder.append("customerAccessToken");
        fieldsBuilder.append('{');
        fieldsBuilder.append("accessToken").append(',');
        fieldsBuilder.append("expiresAt");
        fieldsBuilder.append('}');
        mutation.a.append('}');
    }

    @Override
    public final void h(ca.o_2.y7_2 queryRoot) {
        String str = this.token;
        ArticlesQueryBuilder articlesQueryBuilder = new ArticlesQueryBuilder(str);
        queryRoot.c("Blog");
        articlesQueryBuilder.appendArticlesArgs(new ca.o_2.u_2(queryRoot.a));
        queryRoot.a.append('}');
    }
}
