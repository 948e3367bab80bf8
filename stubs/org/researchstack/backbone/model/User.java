// Stand-in for ResearchStack's User, which no registry here serves: a type only, as this app just names it.
package org.researchstack.backbone.model;

public class User {
}
