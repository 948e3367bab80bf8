// Stand-in for ResearchStack's DataResponse, which no registry here serves: a type only, as this app just names it.
package org.researchstack.backbone;

public class DataResponse {
}
