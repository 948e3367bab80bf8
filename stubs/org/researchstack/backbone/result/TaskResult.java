// Stand-in for ResearchStack's TaskResult, which no registry here serves: a type only, as this app just names it.
package org.researchstack.backbone.result;

public class TaskResult {
}
