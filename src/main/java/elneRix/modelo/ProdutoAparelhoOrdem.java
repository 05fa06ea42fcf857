/*
 * Keeps one product line of an aparelho ordem, checks it, and writes it to the
 * produto_aparelho_ordem table while keeping the product's nqtde_atual stock in step. validarDados
 * gates both incluirProdutoAparelhoOrdem and atualizarProdutoAparelhoOrdem. Inserting takes the
 * line's quantity out of stock. Updating first gives the stored quantity back to the stored
 * product, then takes the new quantity from the current product, then rewrites the row.
 * localizarProdutoAparelhoOrdem builds a separate instance from a stored row, and every statement
 * runs through Gerente as SQL text.
 */
package elneRix.modelo;

import elneRix.uteis.Gerente;
import elneRix.uteis.MostrarMensagem;

import java.sql.ResultSet;

public class ProdutoAparelhoOrdem {

	private Integer codigo;
	
	private Integer aparelhoOrdem;
	
	private Integer produto;
	
	private Float qtde;
	
	private Float preco;
	
	private Float total;
	
	/**
	 * Each of the three null checks below shows its message and returns false only when its field
	 * is unset; zero or negative values pass.
	 */
	private boolean validarQtde(){
		if (qtde == null){
			MostrarMensagem.exibirMensagem("verifique a quantidade informada!");
			return false;
		}
		return true;
	}
	
	private boolean validarPreco(){
		if (preco == null){
			MostrarMensagem.exibirMensagem("verifique preço informado!");
			return false;
		}
		return true;
	}
	
	private boolean validarTotal(){
		if (total == null){
			MostrarMensagem.exibirMensagem("verifique o total informado!");
			return false;
		}
		return true;
	}
	
	/**
	 * Succeeds when Produto.localizarProduto finds a record for the code; produto must be set
	 * before the call because intValue is called on it.
	 */
	private boolean validarProduto(){
		Produto p = new Produto();
		if (p.localizarProduto(produto.intValue()) != null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Checks run in the order product, quantity, price, total and stop at the first failure, so
	 * the later checks' messages are not shown.
	 */
	public boolean validarDados(){
		if (!validarProduto())
			return false;
		else if(!validarQtde())
			return false;
		else if(!validarPreco())
			return false;
		else if(!validarTotal())
			return false;
		
		return true;
	}
	
	public boolean incluirProdutoAparelhoOrdem(){
		try{
			if (!validarDados())
				return false;
			
			// No column names are given, so the values must follow the table's column order: code,
			// aparelho ordem, product, quantity, price, total.
			Gerente.executaSQL(new StringBuilder("insert into produto_aparelho_ordem values (")
			.append(mostrarProximoCodigo()).append(",").append(aparelhoOrdem).append(",").append(produto).append(",").append(qtde)
			.append(",").append(preco).append(",").append(total).append(")").toString());
			
			// Runs after the insert; a qtde of 2 on an nqtde_atual of 10 leaves 8.
			Gerente.executaSQL(new StringBuilder("update produto set nqtde_atual = nqtde_atual - ").append(getQtde()).append(" where ncodigo = ").append(getProduto()).toString());
			
			return true;
		}catch(Exception exe){
			exe.printStackTrace();
			return false;
		}
	}
	
	private String mostrarProximoCodigo(){
		return Gerente.mostrarProximoCodigo("produto_aparelho_ordem");
	}
	
	public boolean atualizarProdutoAparelhoOrdem(){
		try{
			if (!validarDados())
				return false;
			
			// The stored row is read before any change so that the old quantity and old product
			// are still there; a row for codigo is expected to exist.
			ResultSet rs = Gerente.selecionaSQL(
			new StringBuilder("select * from produto_aparelho_ordem where ncodigo = ")
			.append(getCodigo()).toString());
			rs.next();
			
			float qtdeAnterior = rs.getFloat("nqtde");
			// The stored product is first given back the old quantity and the new one is then reduced
			// by the new quantity. Example, same product: stored 5, new 3 gives +5, then -3, a net +2.
			Gerente.executaSQL(new StringBuilder("update produto set nqtde_atual = nqtde_atual + ").append(qtdeAnterior).append(" where ncodigo = ").append(rs.getInt("nproduto")).toString());
			
			Gerente.executaSQL(new StringBuilder("update produto set nqtde_atual = nqtde_atual - ").append(getQtde()).append(" where ncodigo = ").append(getProduto()).toString());
			
			// Rewritten last; aparelhoOrdem is left as stored.
			Gerente.executaSQL(new StringBuilder("update produto_aparelho_ordem set nproduto = ").append(produto).append(", nqtde = ")
			.append(getQtde()).append(", npreco = ").append(preco).append(", ntotal = ").append(total).append(" where ncodigo = ").append(getCodigo()).toString());
			
			rs.close();
			
			return true;
		}catch(Exception exe){
			exe.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns a new instance filled from the row whose code is the trimmed text, so " 12 " reads
	 * row 12, or null when parsing or reading fails; this instance is not changed.
	 */
	public ProdutoAparelhoOrdem localizarProdutoAparelhoOrdem(String codigo){
		try{
			ProdutoAparelhoOrdem pao = new ProdutoAparelhoOrdem();
			
			long codigoProdutoAparelhoOrdem = Long.parseLong(codigo.trim());
			
			ResultSet rs = Gerente.selecionaSQL(
					new StringBuilder("select * from produto_aparelho_ordem where ncodigo = ").append(codigoProdutoAparelhoOrdem).toString());
			rs.next();
			
			pao.setAparelhoOrdem(rs.getInt("naparelho_ordem"));
			pao.setCodigo(rs.getInt("ncodigo"));
			pao.setPreco(rs.getFloat("npreco"));
			pao.setQtde(rs.getFloat("nqtde"));
			pao.setProduto(rs.getInt("nproduto"));
			pao.setTotal(rs.getFloat("ntotal"));
			
			rs.close();
			
			return pao;
		}catch(Exception exe){
			exe.printStackTrace();
			return null;
		}
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getAparelhoOrdem() {
		return aparelhoOrdem;
	}

	public void setAparelhoOrdem(Integer aparelhoOrdem) {
		this.aparelhoOrdem = aparelhoOrdem;
	}

	public Integer getProduto() {
		return produto;
	}

	public void setProduto(Integer produto) {
		this.produto = produto;
	}

	public Float getQtde() {
		return qtde;
	}

	public void setQtde(Float qtde) {
		this.qtde = qtde;
	}

	public Float getPreco() {
		return preco;
	}

	public void setPreco(Float preco) {
		this.preco = preco;
	}

	public Float getTotal() {
		return total;
	}

	public void setTotal(Float total) {
		this.total = total;
	}
}
